#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies left in target/aar-files, puts their
# classes on the class path (target/classes), and has aapt make one R for every package the code
# names plus the resource APK and test_config.properties that Robolectric loads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes/com/android/tools

for a in target/aar-files/*.aar; do
  n=$(basename "$a" .aar); rm -rf "target/aar/$n"; mkdir -p "target/aar/$n"
  (cd "target/aar/$n" && unzip -qo "../../../$a")
  # Umeng's classes do not pass the Java verifier: stand-ins in stubs/ replace them, and only
  # their resources are used. Bugly's classes.jar is empty, which unzip reports as an error.
  case "$n" in com.umeng.*) continue;; esac
  for jar in "target/aar/$n/classes.jar" "target/aar/$n"/libs/*.jar; do
    [ -f "$jar" ] && (cd target/classes && unzip -qo "$PWD/../../$jar" || true)
  done
done

res=(); pk=(com.galbevo.commonbase com.galbevo.commonbusiness com.galbevo.machine com.galbevo.mall
  com.galbevo.mpos com.galbevo.pos com.iboxpay.openmerchantsdk com.umeng.message.lib)
for d in target/aar/*/; do
  # The old support library is there for its classes only; its resources clash with AndroidX's.
  case "$d" in */com.android.support.*|*/android.arch.*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pk+=("$p")
done
out=target/generated-sources/r; mkdir -p "$out"
aapt package -f -m --auto-add-overlay -J "$out" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pk[*]}")" \
  -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.galbevo.hckj
P
