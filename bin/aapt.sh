#!/usr/bin/env bash
# Android resources with Debian's aapt (v1): unpacks the AARs that Maven copied to target/aar, puts
# their classes on the class path (test-only ones beside the tests), and makes R and the resource apk
# target/resources.ap_ from src/main/res and each AAR's res/.
set -euo pipefail
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res=(-S src/main/res)
pkgs=()
for a in "$t"/aar/test/*.aar; do
  n=$(basename "$a" .aar)
  d="$t/aar-x/$n"
  unzip -qo "$a" -d "$d"
  out="$t/test-classes"
  if [ -f "$t/aar/main/$n.aar" ]; then
    out="$t/classes"
    if [ -d "$d/res" ]; then
      # aapt v1 reads neither <id name="x"/> nor a format on an android: attribute.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
        -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
      res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  fi
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -d "$out"
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
