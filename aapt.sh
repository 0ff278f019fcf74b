#!/bin/bash
# Run by antrun in generate-sources (from shared/recipe/aapt.sh.example).
# Unpacks each AAR that copy-dependencies put in target/aar: its classes go to target/classes, its
# resources are linked with ours by aapt, which writes R for this app, for every library package
# with resources, and for com.dl7.player (the player module's R).
set -e
cd target/aar
mkdir -p ../classes ../generated-sources/r
res=(); pkgs=(com.dl7.player); assets=()
[ -d ../../src/main/res ] && res+=(-S ../../src/main/res)
[ -d ../../src/main/assets ] && assets+=(-A ../../src/main/assets)
for aar in *.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d ../classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res") && pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J ../generated-sources/r -F ../resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
