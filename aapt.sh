#!/bin/sh
# Run by Maven (generate-sources) after dependency:copy-dependencies put the AARs in target/aars:
# unpacks them, puts their classes in target/classes, and has Debian's aapt make R and the resource
# table that Robolectric reads (test_config.properties).
set -e
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
S=; P=
for a in "$T"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$a")
  mkdir -p "$T/classes"; for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j"); done
  [ -d "$d/res" ] || continue
  # aapt 1 (API 29) compatibility: drop API30+ qualified dirs, <id> tag, redefined android: attr formats, % dimens, forward @id refs
  rm -rf "$d"/res/*-v3[0-9]*
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g; s#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
  S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the first commit holds these packages' R$id
  case $p in androidx.fragment|androidx.lifecycle.viewmodel|androidx.savedstate) ;; *) P="$P:$p" ;; esac
done
rm -rf "$T/classes/META-INF"
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay \
  --extra-packages "${P#:}" -I $FW -J "$T/generated-sources/r" -F "$T/resources.ap_" -A src/main/assets
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ralnevex.animalringtone
P
