#!/bin/sh
# Makes R.java and the compiled resources from src/main/res with Debian's aapt, tells Robolectric where they are,
# and unpacks the classes of the AAR packages that the build uses (their resources are not used).
# The build folder is the first argument (target by default).
set -e
t=${1:-$PWD/target}
mkdir -p $t/generated-sources/r $t/generated-test-resources/com/android/tools $t/classes
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
printf 'android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n' \
    "$t" "$PWD" > $t/generated-test-resources/com/android/tools/test_config.properties
for aar in $t/aar/*.aar; do
    d=${aar%.aar}
    mkdir -p "$d" && (cd "$d" && jar xf "$aar" classes.jar)
    case "$d" in */monitor) ;; *) (cd $t/classes && jar xf "$d/classes.jar" && rm -rf META-INF) ;; esac
done
