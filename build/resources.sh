#!/bin/bash
# Unpacks the AARs, puts their classes on the class path (the classes folder) and generates
# R.java (app and libraries) and the resource APK with Debian's aapt; the APK also takes the assets
# unpacked from the jars (the map's) into the build directory.
# $1: folder of the copied AARs, $2: the build directory, $3: the classes folder.
set -e
aars=$1; out=$2; classes=$3
args=(); pkgs=()
mkdir -p "$classes" "$out/generated-sources/r"
for f in "$aars"/*.aar; do
    d=${f%.aar}
    [ -d "$d" ] || unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qn "$j" -d "$classes"; done
    case "$(basename "$d")" in androidx.*) continue;; esac
    [ -d "$d/res" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
[ -d "$out/assets" ] && args+=(-A "$out/assets")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
