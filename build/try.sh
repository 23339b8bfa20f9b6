#!/usr/bin/env bash
# Runs Maven on a private copy of the work tree (under /tmp), so that several developers can build
# and test at once without sharing target folders. usage: build/try.sh <name> <maven args...>
set -euo pipefail
name=$1; shift
src=$(cd "$(dirname "$0")/.." && pwd); dst=/tmp/try-$name
mkdir -p "$dst"
find "$dst" -mindepth 1 -maxdepth 1 -not -name target -exec rm -rf {} +
find "$dst" -path '*/src' -prune -exec rm -rf {} + 2>/dev/null || true
(cd "$src" && tar -c --exclude=target --exclude=.git .) | (cd "$dst" && tar -x)
cd "$dst" && mvn -B "$@"
