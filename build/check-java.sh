#!/usr/bin/env bash
# Compiles the given Java app sources, and what they reference, with javac into a temporary folder:
# a check for files that the zenmeno module's exclude list still holds out. Run from the root.
# usage: build/check-java.sh <file.java>...   (needs one `mvn -pl zenmeno -am install -DskipTests` first)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
R_OUT=$tmp/r APK_OUT=$tmp/res.ap_ bash "$root/build/aapt.sh" "$root/zenmeno" "$root/zenmeno/deps" com.zenmeno.carmanager '^androidx\.'
cp=$root/zenmeno/target/check-classpath.txt
if [ ! -s "$cp" ]; then
  (cd "$root" && mvn -q -B -pl zenmeno dependency:build-classpath -Dmdep.outputFile=target/check-classpath.txt >/dev/null)
fi
classes=$(tr ':' '\n' < "$cp" | grep -vE '/(zenmeno-libs|jpush)-1.0.jar$' | paste -sd:)
javac -nowarn -encoding UTF-8 -Xmaxerrs 10000 -proc:none -d "$tmp/out" -cp "$classes" \
  -sourcepath "$root/zenmeno/src/main/java:$root/stubs/zenmeno-libs/src/main/java:$root/stubs/jpush/src/main/java:$tmp/r" "$@"
