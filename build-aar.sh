#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied to target/aar/ into something javac/kotlinc/Robolectric can use:
#  - each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes (so it is on every class path)
#  - aapt (Debian, v1) compiles src/main/res + every AAR's res/ into target/resources.ap_ and R.java files
#    (one per package: the app + every AAR package via --extra-packages) into target/generated-sources/r
#  - target/test-classes/com/android/tools/test_config.properties tells Robolectric where the apk/manifest are
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); APP_PKG=${2:?app package}; R_PKGS=${3:-}  # 3rd arg: more R packages of the app, colon-separated
EXTRA_RES=
T=$BASE/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EX=$T/aar-exploded
rm -rf "$EX" "$T/generated-sources/r"
mkdir -p "$EX" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=(); PKGS=(); APPRES=()
# aapt 1 knows no res/navigation: copy the app's res dirs, moving navigation/ to xml/ and @navigation/ to @xml/
# and forward @id/ refs to @+id/ (aapt 1 wants ids declared before use); R.navigation.* is added back to R.java below
COMPAT=$T/res-compat; rm -rf "$COMPAT"; NAVS=(); i=0
IFS=: read -ra _xr <<< "$EXTRA_RES"
for r in "${_xr[@]}" "$BASE/src/main/res"; do
  [ -d "$r" ] || continue
  if [ -d "$r/navigation" ]; then
    i=$((i+1)); c=$COMPAT/$i; mkdir -p "$c"; cp -r "$r"/. "$c"/
    mkdir -p "$c/xml"; for f in "$c"/navigation/*.xml; do NAVS+=("$(basename "$f" .xml)"); sed -i 's#"@id/#"@+id/#g' "$f"; mv "$f" "$c/xml/"; done; rmdir "$c/navigation"
    grep -rl '@navigation/' "$c" | xargs -r sed -i 's#@navigation/#@xml/#g'
    APPRES+=(-S "$c")
  else
    APPRES+=(-S "$r")
  fi
done
shopt -s nullglob
for aar in "$T"/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$EX/$n
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    rc=0; unzip -q -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || rc=$?   # keep META-INF/*.kotlin_module, services; 11 = nothing to exclude
    [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $j failed ($rc)" >&2; exit 1; }
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know aapt2's short <id name="x"/> (lifecycle >= 2.3): write it as <item type="id" .../>
    { grep -rlE '<id name=' "$d/res" --include='*.xml' || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g'
    RES+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p")
done
IFS=: read -ra _rp <<< "$R_PKGS"
EXTRA=$(printf '%s\n' "${PKGS[@]}" "${_rp[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${APPRES[@]}" "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
if [ ${#NAVS[@]} -gt 0 ]; then
  RJ=$T/generated-sources/r/${APP_PKG//.//}/R.java
  NAVCLS="    public static final class navigation {"
  for n in "${NAVS[@]}"; do
    v=$(awk '/public static final class xml /{x=1} x && $0 ~ "int '"$n"'=" {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$RJ")
    NAVCLS+=" public static final int $n=$v;"
  done
  NAVCLS+=" }"
  sed -i "0,/^public final class R {/s##public final class R {\n$NAVCLS#" "$RJ"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
echo "build-aar.sh: ${#PKGS[@]} AARs, $(( ${#RES[@]} / 2 )) res dirs, R for $APP_PKG:$EXTRA"
