#!/usr/bin/env bash
# Unpacks the AARs that a deps module copied to target/aars: each into its own numbered folder
# under target/aar (resources for aapt), its classes.jar and libs/*.jar into target/classes
# (so the module's jar carries them), and patches androidx values that aapt v1 cannot read.
set -euo pipefail
cd "${1:-.}/target"
rm -rf aar && mkdir -p aar classes
i=0
for f in aars/*.aar; do
  i=$((i + 1)); d=aar/$(printf %03d $i)
  mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  basename "$f" > "$d/SOURCE"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d classes
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
  fi
done
rm -rf aars classes/META-INF classes/module-info.class
