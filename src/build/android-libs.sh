#!/bin/sh
# Makes Maven-resolved Android libraries (AARs) usable by javac/surefire and links resources with aapt (v1).
# Usage: android-libs.sh <project basedir> <build dir> <framework-res.apk> <jar tool>
# In : <build dir>/aar/main/*.aar (compile+runtime scope), <build dir>/aar/test/*.aar (test scope),
#      copied there by maven-dependency-plugin.
# Out: AAR classes unpacked into <build dir>/classes resp. <build dir>/test-classes;
#      R.java for the app package and every AAR package in <build dir>/generated-sources/r;
#      <build dir>/resources.ap_ (compiled resources, manifest, assets) for Robolectric.
set -eu
base=$1; out=$2; framework=$3; jar=$4

command -v aapt >/dev/null 2>&1 || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unpack <aar> <dir>; then unpack its classes.jar and libs/*.jar into <classes dir>
unpack() {
  rm -rf "$2"; mkdir -p "$2" "$3"
  (cd "$2" && "$jar" xf "$1")
  for j in "$2/classes.jar" "$2"/libs/*.jar; do
    [ -f "$j" ] && (cd "$3" && "$jar" xf "$j")
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}

set --                      # collects "-S <library res dir>" arguments
pkgs=""
for aar in "$out"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  unpack "$aar" "$d" "$out/classes"
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> shorthand
    find "$d/res" -name '*.xml' -path '*/values*' -exec \
      sed -i 's#<id \([^>]*\)/>#<item type="id" \1/>#g' {} +
    set -- "$@" -S "$d/res"
  fi
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  pkgs="$pkgs $p"
done
for aar in "$out"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "${aar%.aar}" "$out/test-classes"
done

extra=$(printf '%s\n' $pkgs | sort -u | paste -sd: -)
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
exec aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "$@" \
  -A "$base/src/main/assets" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"
