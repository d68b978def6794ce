#!/usr/bin/env bash
# AAR handling + resource compilation for a plain-Maven Android build (no Android SDK, no Gradle).
#
# Called by maven-antrun-plugin in generate-sources:  aapt-res.sh <basedir> <build dir>
# Inputs : <build>/aar-main.txt  AAR paths of the runtime graph (maven-dependency-plugin:build-classpath)
#          <build>/aar-test.txt  AAR paths of the test graph    (same, includeScope=test)
# Does   : 1. unzip each AAR into <build>/aar/<artifactId-version>/
#          2. classes.jar + libs/*.jar -> <build>/classes (main) or <build>/test-classes (test-only AARs)
#          3. merge the AARs' manifests into <build>/AndroidManifest.xml (tools/ManifestMerge.java)
#             aapt v1: app res + every AAR res/ -> <build>/resources.ap_, R.java for the app package
#             and <build>/R.txt; then R.java for every AAR package from its R.txt (tools/lib-r.awk)
#          4. <build>/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs  : apt-get install -y aapt android-framework-res unzip
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$(cd "$2" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AARDIR=$OUT/aar
STAGE=$OUT/aar-res
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
LOG=$OUT/aapt.log

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

APP_PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
rm -rf "$AARDIR" "$STAGE" "$GEN" "$OUT/test-aar"
mkdir -p "$AARDIR" "$STAGE" "$GEN" "$OUT/classes" "$OUT/test-classes"

read_list() { [ -s "$1" ] && { tr ':' '\n' < "$1"; echo; } | sed '/^$/d' || true; }   # file has no trailing newline

# ---- 1+2: unpack AARs, extract their classes -------------------------------------------------
declare -a LIBS=()          # unpacked main AAR dir names, in Maven resolution order (direct deps first)
declare -A MAIN=()
while read -r f; do
  n=$(basename "$f" .aar)
  [ -n "${MAIN[$n]:-}" ] && continue
  MAIN[$n]=1; LIBS+=("$n")
  unzip -q -o "$f" -d "$AARDIR/$n"
  for j in "$AARDIR/$n/classes.jar" "$AARDIR/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$OUT/classes"
  done
done < <(read_list "$OUT/aar-main.txt")

ntest=0
while read -r f; do
  n=$(basename "$f" .aar)
  [ -n "${MAIN[$n]:-}" ] && continue
  mkdir -p "$OUT/test-aar/$n"; unzip -q -o "$f" -d "$OUT/test-aar/$n"
  for j in "$OUT/test-aar/$n/classes.jar" "$OUT/test-aar/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$OUT/test-classes"
  done
  ntest=$((ntest+1))
done < <(read_list "$OUT/aar-test.txt")

# ---- 3a: manifest: fold the AARs' manifests into the app's (components, meta-data, permissions)
declare -a LIBMANIFESTS=()
for n in "${LIBS[@]}"; do
  [ -f "$AARDIR/$n/AndroidManifest.xml" ] && LIBMANIFESTS+=("$AARDIR/$n/AndroidManifest.xml")
done
MERGED=$OUT/AndroidManifest.xml
"${JAVA_HOME:+$JAVA_HOME/bin/}java" "$BASE/tools/ManifestMerge.java" "$MANIFEST" "$MERGED" "${LIBMANIFESTS[@]}" > "$OUT/manifest-merge.log"

# ---- 3b: resources ---------------------------------------------------------------------------
# aapt v1 with several -S: the first definition of a resource wins (app first, then libraries).
declare -a SARGS=()
for n in "${LIBS[@]}"; do
  src=$AARDIR/$n
  [ -d "$src/res" ] && [ -n "$(ls -A "$src/res")" ] || continue
  dst=$STAGE/$n
  cp -r "$src/res" "$dst"
  # aapt1-vs-aapt2 syntax differences (generic, semantics-preserving):
  #  a) <attr format="x" name="android:foo"/> in a declare-styleable -> aapt1: 'Attribute
  #     "android:foo" has already been defined' (constraintlayout 2.x). Drop the format.
  #  b) <id name="x"/> shorthand (aapt2 only; lifecycle/savedstate >= 2.5/1.2) -> <item type="id" .../>
  find "$dst" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
    -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
  #  c) forward reference '@id/x' to an id declared later in the same layout (material >= 1.3
  #     timepicker) -> aapt1: 'No resource found'. Use '@+id/x' (same id, declared if needed).
  find "$dst" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  SARGS+=(-S "$dst")
done

declare -a AARGS=()
[ -d "$ASSETS" ] && AARGS+=(-A "$ASSETS")

set +e
# --extra-packages: com.unity3d.ads.R (ids title, text) is read by two adapters; no Unity library is here
"$AAPT" package -f -m --auto-add-overlay --extra-packages com.unity3d.ads \
  -M "$MERGED" -S "$APP_RES" "${SARGS[@]}" "${AARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$APK" > "$LOG" 2>&1
rc=$?
set -e
if [ $rc -ne 0 ]; then
  grep -v -i 'warning' "$LOG" | grep -v '^[[:space:]]*$' >&2 || true
  echo "aapt failed (rc=$rc); full log: $LOG" >&2
  exit $rc
fi

# Library R classes (what AGP generates for each AAR): the symbols of the AAR's own R.txt with
# the ids aapt just assigned (<build>/R.txt). 'aapt --extra-packages' would do too, but writes
# the full app R into every package (36 x 2.4 MB here: +14 s aapt, +16 s javac).
declare -A PKGS=()
for n in "${LIBS[@]}"; do
  src=$AARDIR/$n
  [ -s "$src/R.txt" ] || continue
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$src/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] || continue
  PKGS[$p]="${PKGS[$p]:-} $src/R.txt"
done
for p in "${!PKGS[@]}"; do
  d=$GEN/${p//.//}; mkdir -p "$d"
  # shellcheck disable=SC2086
  sort -u ${PKGS[$p]} | awk -v pkg="$p" -v verbose="${VERBOSE:-}" -f "$BASE/tools/lib-r.awk" "$OUT/R.txt" - > "$d/R.java"
done

# ---- 4: Robolectric build-system API ---------------------------------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MERGED
android_resource_apk=$APK
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF

cat "$OUT/manifest-merge.log"
echo "aars: ${#LIBS[@]} main, $ntest test-only; aapt: $(( ${#SARGS[@]} / 2 )) library res dirs -> $APK; R.java: $APP_PKG + ${#PKGS[@]} library packages"
