#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has listed
# the AARs (build-classpath, includeTypes=aar) in target/android/aar-main.txt and aar-test.txt.
#  1. unpacks every listed AAR into target/android/aars/<name>/ and rewrites the few aapt2-only
#     forms in its res/ that Debian's aapt (v1) rejects,
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs, e.g. androidx.test:monitor brought by Robolectric),
#     so that kotlinc, javac and Surefire see them: Maven puts no AAR on a class path,
#  3. links src/main/res (first, so it wins) + every main AAR's res/ (as overlays) with aapt against
#     Debian's framework-res.apk into target/android/resources.ap_, writing R.java for the app
#     package and for every library package into target/generated-sources/aapt,
#  4. writes com/android/tools/test_config.properties into target/test-classes, which tells
#     Robolectric where the resources apk, manifest and assets are (binary resources mode).
# Needs bash, unzip, sed, and: apt-get install aapt android-framework-res
#
# Usage: android-res.sh <basedir> <build dir>
# Environment (all optional): APP_PACKAGE (when the manifest has no package=), MIN_SDK (21),
#   TARGET_SDK (29) — used only where the manifest has no <uses-sdk> values —, MANIFEST, APP_RES,
#   APP_ASSETS, AAPT, FRAMEWORK_RES, APP_EXTRA_PACKAGES (':'-separated packages of the app's own code
#   that import an R of their own: they get the app's R under their name, with the same ids).
set -euo pipefail

BASEDIR=${1:?basedir}
BUILD=${2:?build directory}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-$BASEDIR/src/main/res}
APP_ASSETS=${APP_ASSETS:-$BASEDIR/src/main/assets}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-29}

CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
OUT=$BUILD/android
AARS=$OUT/aars
GEN=$BUILD/generated-sources/aapt
ASSETS=$OUT/assets
APK=$OUT/resources.ap_
OUT_MANIFEST=$OUT/AndroidManifest.xml

die() { echo "android-res.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "'$AAPT' not found (apt-get install aapt android-framework-res)"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing (apt-get install android-framework-res)"
command -v unzip >/dev/null || die "unzip not found (apt-get install unzip)"
[ -f "$MANIFEST" ] || die "no manifest at $MANIFEST"

manifest_package() {
  sed -nE 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$1" | head -n1
}

mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES" "$GEN" "$ASSETS"

# The app manifest, with package= added when the project keeps it elsewhere (Gradle's namespace).
MANIFEST_PACKAGE=$(manifest_package "$MANIFEST")
APP_PACKAGE=${APP_PACKAGE:-$MANIFEST_PACKAGE}
[ -n "$APP_PACKAGE" ] || die "no package= in $MANIFEST and APP_PACKAGE not set"
if [ -n "$MANIFEST_PACKAGE" ]; then
  cp "$MANIFEST" "$OUT_MANIFEST"
else
  sed -E '0,/<manifest([[:space:]>]|$)/s//<manifest package="'"$APP_PACKAGE"'"\1/' "$MANIFEST" > "$OUT_MANIFEST"
fi

# AARs are built for aapt2; rewrite the aapt2-only forms that aapt (v1) rejects.
fix_res_for_aapt1() {
  local res=$1/res
  [ -d "$res" ] || return 0
  # <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs inside styleables
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  # aapt2 lets a file use @id/x before its @+id/x; aapt (v1) does not: declare every @+id up front.
  local declared wanted
  declared=$(grep -rhoE '<item[^>]*type="id"[^>]*name="[^"]+"|<item[^>]*name="[^"]+"[^>]*type="id"' "$res" --include='*.xml' \
    | sed -E 's/.*name="([^"]+)".*/\1/' | sort -u || true)
  wanted=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$res" --include='*.xml' | sed 's#@+id/##' | sort -u || true)
  mkdir -p "$res/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    comm -23 <(printf '%s\n' "$wanted" | sed '/^$/d') <(printf '%s\n' "$declared" | sed '/^$/d') \
      | sed -E 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
  } > "$res/values/aapt1_ids.xml"
}

# unpack_aar <aar> -> prints the directory it is unpacked in (kept until mvn clean)
unpack_aar() {
  local aar=$1 dir
  dir=$AARS/$(basename "$aar" .aar)
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    fix_res_for_aapt1 "$dir"
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

# add_classes <unpacked aar> <class directory>
add_classes() {
  local dir=$1 dest=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest"
  done
  # a jar's module descriptor or manifest must not end up in a class directory
  rm -rf "$dest/module-info.class" "$dest/META-INF/versions" "$dest/META-INF/MANIFEST.MF"
}

read_list() { # the ':'-separated file written by dependency:build-classpath (no final newline)
  [ -s "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'
}

RES_ARGS=(-S "$APP_RES")
PACKAGES=()
IFS=: read -r -a PACKAGES <<< "${APP_EXTRA_PACKAGES:-}"
n_main=0
while IFS= read -r aar; do
  dir=$(unpack_aar "$aar")
  add_classes "$dir" "$CLASSES"
  n_main=$((n_main + 1))
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then
    cp -R "$dir/assets/." "$ASSETS/"
  fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [[ " ${PACKAGES[*]-} " != *" $pkg "* ]]; then
    PACKAGES+=("$pkg")
  fi
done < <(read_list "$OUT/aar-main.txt")

n_test=0
while IFS= read -r aar; do
  dir=$(unpack_aar "$aar")
  add_classes "$dir" "$TEST_CLASSES"
  n_test=$((n_test + 1))
done < <(read_list "$OUT/aar-test.txt")

# The app's own assets win over the libraries'.
if [ -d "$APP_ASSETS" ]; then
  cp -R "$APP_ASSETS/." "$ASSETS/"
fi

EXTRA=$(IFS=:; echo "${PACKAGES[*]-}")
# The first -S wins; each later -S is an overlay, --auto-add-overlay lets it add new names.
# --min/target-sdk-version only fill in what the manifest lacks.
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  --min-sdk-version "$MIN_SDK" \
  --target-sdk-version "$TARGET_SDK" \
  -M "$OUT_MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  -A "$ASSETS" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$APK"

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$APK
android_merged_manifest=$OUT_MANIFEST
android_merged_assets=$ASSETS
android_custom_package=$APP_PACKAGE
EOF

echo "android-res.sh: $n_main main AARs, $n_test test AARs, $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $APP_PACKAGE + ${#PACKAGES[@]} library packages -> $APK"
