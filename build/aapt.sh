#!/usr/bin/env bash
# Packs an app's resources with Debian's aapt against framework-res.apk and writes R.java for the
# app and for every AAR package whose classes reference their own R.
# usage: aapt.sh <app dir> <deps dir> [custom package] [regex of AAR names whose res stays out]
# HAND_WRITTEN_R=<package>: the app keeps its own R.java of that package, so aapt's copy is deleted.
set -euo pipefail
app=$(cd "$1" && pwd); deps=$(cd "$2" && pwd); custom=${3:-}; skip=${4:-^$}
out=${R_OUT:-$app/target/generated-sources/r}; apk=${APK_OUT:-$app/target/resources.ap_}
rm -rf "$out" && mkdir -p "$out"
res=(-S "$app/src/main/res"); pkgs=()
for d in "$deps"/target/aar/*/; do
  grep -qE "$skip" "$d/SOURCE" && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
args=(package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" "${res[@]}"
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F "$apk")
[ -d "$app/src/main/assets" ] && args+=(-A "$app/src/main/assets")
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
[ -n "$custom" ] && args+=(--custom-package "$custom")
aapt "${args[@]}"
[ -n "${HAND_WRITTEN_R:-}" ] && rm -f "$out/${HAND_WRITTEN_R//.//}/R.java"
true
