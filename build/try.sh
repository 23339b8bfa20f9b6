#!/usr/bin/env bash
# Runs Maven on a private copy of the work tree (under /tmp), so that several developers can build
# and test at once without sharing target folders. usage: build/try.sh <name> <maven args...>
set -euo pipefail
name=$1; shift
src=$(cd "$(dirname "$0")/.." && pwd); dst=/tmp/try-$name
mkdir -p "$dst"
rsync -a --delete --exclude target --exclude .git "$src/" "$dst/"
cd "$dst" && mvn -B "$@"
