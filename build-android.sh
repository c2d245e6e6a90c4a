#!/bin/bash
# Run by Maven in generate-sources, inside target/: unzips the AARs (their classes go to classes/,
# test-scope ones to test-classes/), lets aapt make R and resources.ap_, builds the native-lib
# stand-in, and tells Robolectric where the resources are.
# Arguments: the project folder, the JDK folder, the framework-res.apk to link against.
set -e
base=$1; jdk=$2; framework=$3
mkdir -p aar gen native classes test-classes/com/android/tools
for a in aars/main/*.aar aars/test/*.aar; do
  n=aar/$(basename "$a" .aar); out=classes
  case $a in aars/test/*) if [ -d "$n" ]; then continue; fi; out=test-classes;; esac
  mkdir -p "$n"; unzip -qo "$a" -d "$n"
  if [ -f "$n/classes.jar" ]; then unzip -qo "$n/classes.jar" -d $out; fi
done
res=(); pkgs=()
for n in aar/*; do
  if [ -d "$n/res" ]; then res+=(-S "$n/res"); fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" -J gen \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" "$base/stubs/native-lib.c" -o native/libnative-lib.so
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ixneno.thumbnail.maker\n' \
  "$PWD/resources.ap_" "$base/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
