#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars: their classes join the classpath, and aapt compiles
# their resources with the app's into target/resources.ap_ and an R class for each package.
set -e
cd target
rm -rf aar
for f in aars/*/*.aar; do d=aar/${f#aars/}; d=${d%.aar}; mkdir -p "$d"; unzip -qo "$f" -d "$d"; done
for f in aar/compile/*/classes.jar aar/runtime/*/classes.jar; do unzip -qo "$f" -d classes; done
for f in aar/test/*/classes.jar; do unzip -qo "$f" -d test-classes; done
# aapt 10 does not know the <id name="…"/> shorthand
sed -i 's/<id name=/<item type="id" name=/g' aar/*/*/res/values*/*.xml
res=$(ls -d aar/compile/*/res aar/runtime/*/res 2>/dev/null | sed 's/^/-S /')
pkgs=$(sed -n 's/.* package="\([^"]*\)".*/\1/p' aar/*/*/AndroidManifest.xml | paste -sd:)
mkdir -p generated-sources/aapt test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res $res --extra-packages "$pkgs" -J generated-sources/aapt -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
