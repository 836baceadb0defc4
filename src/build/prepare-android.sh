#!/usr/bin/env bash
# Build step (generate-sources): puts the classes of each AAR on the class path (target/classes),
# makes R and the resource package with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
base=$1
out=$2
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/classes/com/android/tools"
for aar in "$out"/aar/*.aar; do
  [ -e "$aar" ] || continue
  tmp=$(mktemp -d)
  unzip -q -o "$aar" classes.jar -d "$tmp" 2>/dev/null || true
  # an AAR with no code holds an empty classes.jar, which unzip reports with status 11
  if [ -f "$tmp/classes.jar" ]; then unzip -q -o "$tmp/classes.jar" -x 'META-INF/*' -d "$out/classes" || [ $? -eq 11 ]; fi
  rm -rf "$tmp"
done
aapt package -f -m --auto-add-overlay \
  -J "$out/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/anxindainew.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/anxindainew.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.daldevan.anxindainew
PROPS
