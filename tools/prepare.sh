#!/bin/bash
# Run by the build at generate-sources (pom.xml), after copy-dependencies put the AARs in $OUT/aar/{main,test}.
# 1. Links every source file of src/main/java and stubs/ into $OUT/src (src/test/java into $OUT/test-src), except
#    those named in the left-out list.
# 2. Unzips each AAR once; its classes.jar (+ libs/*.jar) go into $OUT/aar-classes/{main,test}, which start
#    $OUT/classes and $OUT/test-classes afresh at each build.
# 3. Debian aapt2: R.java for the app and every package that imports an R, and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=${1:-target}; LEFT=${2:-left-out.txt}
A=$OUT/aar; FW=/usr/share/android-framework-res/framework-res.apk
link() { # link() DEST DIR...: the sources under DIR... that the list does not name
  local dest=$OUT/$1; shift; rm -rf "$dest"; mkdir -p "$dest"
  find "$@" -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort \
    | grep -vxFf <(sed 's/[[:space:]].*//' "$LEFT" | grep -v '^#' | grep .) \
    | while read -r f; do mkdir -p "$dest/${f%/*}"; ln -s "$PWD/$f" "$dest/$f"; done
}
link src src/main/java stubs
link test-src src/test/java
res=(); pkgs=()
for scope in main test; do
  out=$OUT/aar-classes/$scope
  mkdir -p $out
  for f in $A/$scope/*.aar; do
    d=${f%.aar}
    if [ ! -f "$d/.unzipped" ]; then
      rm -rf "$d"; unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || { unzip -qo "$j" -d $out || [ $? = 11 ]; }; done
      # resources for API 30+ are left out (the framework here is older), but Glance's layout-v33: at SDK 33+
      # it lays out aligned and weighted elements with these layouts, which use only attributes API 29 knows
      find "$d" -path '*/res/*' -maxdepth 2 -type d -regex '.*-v[3-9][0-9]$' ! -path '*/glance-appwidget-*/res/layout-v33' -exec rm -rf {} +
      touch "$d/.fresh" "$d/.unzipped"
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done
# a fresh class folder each build (no class of an earlier build stands in for a source left out), holding the AARs' classes
rm -rf $OUT/classes $OUT/test-classes
cp -al $OUT/aar-classes/main $OUT/classes; cp -al $OUT/aar-classes/test $OUT/test-classes
# aapt v1 + API-29 framework-res: rewrite aapt2-only syntax in the AARs unzipped just now
fresh=$(ls -d $A/*/*/.fresh 2>/dev/null | sed 's#/.fresh##' || true)
if [ -n "$fresh" ]; then
  macros=$(cat $(find $A -path '*/res/values*/*.xml') | perl -ne 'print "s|\\\@macro/$1(?=[\"<])|$2|g;" while /<macro name="([^"]+)">([^<]*)<\/macro>/g')
  [ -z "$macros" ] || grep -rlZ '@macro/' $fresh --include='*.xml' | xargs -0 -r perl -pi -e "$macros $macros"
  find $fresh -path '*/res/*' -name '*.xml' -exec perl -pi -e '
    s#<macro name="[^"]*">[^<]*</macro>##g; s#<id name="([^"]*)"\s*/>#<item name="$1" type="id"/>#g;
    s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g; s#"\@id/#"\@+id/#g;
    s#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
    s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
  for d in $fresh; do rm -f "$d/.fresh"; done
fi
mkdir -p $OUT/generated-sources/r $OUT/test-classes/com/android/tools
rm -rf $OUT/generated-sources/r/*
# aapt2 (Debian's aapt package): compile each res folder (each AAR's once), then link the AARs' res with the
# app's last, as overlays; public.xml pins every id of the code's table, anim (type 01) and attr (04) included
mkdir -p $OUT/aapt2; rm -f $OUT/aapt2/app.zip
aapt2 compile --dir src/main/res -o $OUT/aapt2/app.zip
libs=()
for r in "${res[@]}"; do
  [ "$r" = -S ] && continue
  z=$OUT/aapt2/$(echo "$r" | sed 's#^.*/aar/##; s#/res$##; s#/#_#g').zip
  [ -f "$z" ] || aapt2 compile --dir "$r" -o "$z"
  libs+=(-R "$z")
done
rm -f $OUT/resources.apk
aapt2 link -o $OUT/resources.apk -I $FW --manifest src/main/AndroidManifest.xml --warn-manifest-validation \
  --java $OUT/generated-sources/r -A src/main/assets --auto-add-overlay "${libs[@]}" -R $OUT/aapt2/app.zip \
  2>&1 | grep -v "generated id 'android:id/" >&2 || true
[ -f $OUT/resources.apk ]
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
R=$OUT/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' $R
kinds=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' $R)
# the packages whose R the code imports, beside those of the AARs
for p in $(printf '%s\n' "${pkgs[@]}" com.braralix.vpn com.example.basemodule com.braralix.config app.resources de.blinkt.openvpn \
           | grep . | grep -vx "$APP" | sort -u); do
  mkdir -p $OUT/generated-sources/r/${p//.//}
  { echo "package $p; public final class R {"
    for k in $kinds; do echo "  public static class $k extends $APP.R.$k {}"; done; echo "}"; } > $OUT/generated-sources/r/${p//.//}/R.java
done
P=$(cd $OUT && pwd)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$P/resources.apk" "$PWD/src/main/AndroidManifest.xml" "$APP" > $OUT/test-classes/com/android/tools/test_config.properties
