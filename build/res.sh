#!/usr/bin/env bash
# Unpacks the AARs onto the class paths and makes R and the resource APK with Debian's aapt2.
# Usage: res.sh BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
out=$1 fw=$2 here=$(cd "$(dirname "$0")/.." && pwd)
unpack() { # unpack SCOPE CLASSES_DIR
  mkdir -p "$2"
  for aar in "$out"/aars/$1/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/aar/$1/$(basename "$aar" .aar)
    [ -e "$2/.$(basename "$aar")" ] && continue
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"
    done
    touch "$2/.$(basename "$aar")"
  done
}
unpack main "$out/classes"
unpack test "$out/test-classes"
mkdir -p "$out/res" "$out/generated-sources/r"
overlays=() packages=()
for dir in "$out"/aar/main/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -e "$out/res/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/res/$name.zip"
    overlays+=(-R "$out/res/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
aapt2 compile --dir "$here/src/main/res" -o "$out/res/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$fw" --manifest "$here/src/main/AndroidManifest.xml" "${overlays[@]}" -R "$out/res/app.zip" \
  --auto-add-overlay --java "$out/generated-sources/r" --extra-packages "$extra" -o "$out/app.apk"
