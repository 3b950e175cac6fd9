#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each .aar that copy-dependencies put in
# target/aar, puts its classes.jar into target/classes, runs Debian's aapt over the app's and the
# libraries' resources (R sources and the resource apk) and writes Robolectric's test config.
set -euo pipefail
base=$1
target=$2
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res_args=()
for aar in "$target"/aar/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        touch "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes"
        rm -rf "$target/classes/META-INF"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages com.bradano.action:com.bradano.common:android.support.constraint:de.hdodenhof.circleimageview
# the project commits its own Manifest.java
rm -f "$target/generated-sources/r/com/bradano/guangliang/Manifest.java"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.bradano.guangliang
PROPS
