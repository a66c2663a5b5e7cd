#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aar on the class path and makes R: each AAR's
# classes are unpacked into target/classes, and one aapt call links the app's resources with every
# AAR's into target/resources.ap_ and writes R (final ids) for the app and each library package.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res=() packages=()
for aar in target/aar/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  if [ -d "$dir/res" ]; then
    # aapt1 reads neither <id name=".."/> nor a format on an android: attribute.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr[^>]*name="android:/ s/ format="[^"]*"//' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_
