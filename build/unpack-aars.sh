#!/usr/bin/env bash
# Unpacks the AARs that a deps module copied to target/aars: each into its own numbered folder
# under target/aar (resources for aapt), its classes.jar and libs/*.jar into target/classes
# (so the module's jar carries them), and patches androidx values that aapt v1 cannot read.
set -euo pipefail
cd "${1:-.}/target"
rm -rf aar classes/kotlin-modules && mkdir -p aar classes/kotlin-modules
i=0
for f in aars/*.aar; do
  i=$((i + 1)); d=aar/$(printf %03d $i)
  mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  basename "$f" > "$d/SOURCE"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d classes
    # Kotlin finds top-level functions through META-INF/*.kotlin_module: kept, one name per AAR
    for m in classes/META-INF/*.kotlin_module; do
      [ -f "$m" ] && mv "$m" "classes/kotlin-modules/$(basename "$d")-$(basename "$m")"
    done
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
  fi
done
rm -rf aars classes/META-INF classes/module-info.class
mkdir -p classes/META-INF && mv classes/kotlin-modules/* classes/META-INF/ 2>/dev/null || true
rm -rf classes/kotlin-modules
