#!/usr/bin/env bash
# Android step, run by Maven (exec-maven-plugin) in generate-sources, after maven-dependency-plugin
# copied every compile/runtime AAR to target/aar/ and every test-only AAR to target/aar-test/.
#   0. unzip each AAR next to it, and rewrite the few aapt2-only constructs in its res/ for aapt 1
#   1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (test AARs -> target/test-classes)
#   2. Debian's aapt 1 compiles src/main/res + every AAR's res/ against Debian's framework-res.apk:
#      - target/generated-sources/r/**/R.java for the app package and for every library package
#      - target/app.ap_ : resources.arsc + compiled XML + manifest (+ assets): what Robolectric loads
#   3. target/test-classes/com/android/tools/test_config.properties points Robolectric at them
# usage: aapt.sh <app package> <framework-res.apk> <build dir> <extra R packages (colon-separated)>
set -euo pipefail
APP_PKG=$1
FRAMEWORK=$2
T=$(realpath -m "${3:-target}")
GEN=$T/generated-sources/r

command -v aapt >/dev/null || { echo "aapt.sh: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "aapt.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# 0 + 1. unzip, patch res, copy classes
unpack() {  # <dir with *.aar> <classes dir>
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    local d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$a" -d "$d"
      if [ -d "$d/res" ]; then
        #  "@id/x" used before its "@+id/x" (aapt 1 has no forward references) -> "@+id/x"
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        #  <id name="x"/> -> <item type="id" name="x"/> ;  <attr format=".." name="android:y"/> -> <attr name="android:y"/>
        #  <dimen name="z">30%</dimen> -> <item name="z" type="dimen" format="fraction">30%</item>
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' \
          -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
          -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      fi
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
  rm -rf "$2"/META-INF/MANIFEST.MF "$2"/META-INF/versions "$2"/module-info.class
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes

# 2. resources: app first (wins), then every AAR's res/; R.java for the app and each library package
res_args=(-S src/main/res)
pkgs=()
for d in $T/aar/*/; do
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then res_args+=(-S "$d"res); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
done
extra=$( (printf '%s\n' "${pkgs[@]}"; tr : '\n' <<<"${4:-}") | grep . | sort -u | paste -sd: -)
asset_args=()
if [ -d src/main/assets ]; then asset_args=(-A src/main/assets); fi
include_args=(-I "$FRAMEWORK")
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  "${include_args[@]}" -J $GEN --extra-packages "$extra" -F $T/app.ap_ \
  2> >(grep -v 'is beyond type entryCount\|entry count inconsistent' >&2)

# 3. Robolectric's build-system config (the keys Robolectric 4.18.1's DefaultManifestFactory reads)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
EOF
echo "aapt.sh: $(ls $T/aar/*.aar | wc -l) AARs ($(( ${#res_args[@]} / 2 - 1 )) with res), $(ls $T/aar-test/*.aar 2>/dev/null | wc -l) test AARs; R.java for $APP_PKG + $(echo "$extra" | tr : '\n' | wc -l) library packages"
