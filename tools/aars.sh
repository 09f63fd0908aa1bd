#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to <target>/aars by maven-dependency-plugin), gathers their
# classes into <target>/aar-classes and runs Debian's aapt over the app's and the AARs' resources:
# the R classes go to <target>/generated-sources/r, the resource APK to <target>/resources.ap_.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/aar-classes" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/aar-classes" "$target/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages=com.selmetec.lib
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # an AAR may ship an empty classes.jar (its classes in libs/), which unzip refuses
        if [ -f "$jar" ] && unzip -qq -l "$jar" > /dev/null 2>&1; then unzip -q -o "$jar" -d "$target/aar-classes"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages:$pkg"
    fi
done
rm -rf "$target/aar-classes/META-INF"
aapt package -f -m -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
    "${res_args[@]}" -A "$base/src/main/assets" -I "$framework" --auto-add-overlay \
    --extra-packages "$packages" -F "$target/resources.ap_"
