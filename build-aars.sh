#!/bin/bash
# Maven puts no AAR on a class path: this unpacks each AAR that it resolved (classes.jar and
# libs/*.jar into classes/, test AARs into test-classes/) and links the app's
# resources with every AAR's through Debian's aapt, which writes R for the app and each AAR.
# Arguments: the build folder, the compile-scope AARs, then the test-scope AARs (space-separated).
set -e
target=$1
shift
out=$target/aars
rm -rf "$out" "$target/generated-sources/r"
mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(-S src/main/res)
packages=()
n=0
unpack() {  # unpack AAR $1 into folder $2 and its classes into $3
  mkdir -p "$2"
  unzip -qo "$1" -d "$2"
  for jar in "$2"/classes.jar "$2"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$3" -x 'META-INF/*'
  done
  return 0
}
for aar in $1; do
  n=$((n + 1))
  unpack "$aar" "$out/$n" "$target/classes"
  [ -d "$out/$n/res" ] && res+=(-S "$out/$n/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$n/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
done
for aar in $2; do
  n=$((n + 1))
  unpack "$aar" "$out/$n" "$target/test-classes"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
