#!/usr/bin/env bash
# Android steps of the Maven build, run by exec-maven-plugin in generate-sources.
#   $1 = build dir (target)   $2 = src/main   $3 = extra R packages, colon-separated
# Unpacks the AARs that maven-dependency-plugin copied to $1/aar, links all resources with aapt v1
# into $1/resources.ap_, and puts the AARs' classes plus all R classes (manifest package, extra
# packages, every AAR's package) into $1/classes, which javac, kotlinc and surefire all read.
set -euo pipefail; shopt -s nullglob
target=$1 main=$2 pkgs=$3
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] \
  || { echo "needs Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1; }

x=$target/aar-x gen=$target/generated-sources/r classes=$target/classes
rm -rf "$x" "$gen.new"; mkdir -p "$x" "$gen.new"
res=()
for f in "$target"/aar/*.aar; do
  d=$x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done

# aapt v1 rejects three things found in newer AARs' res/ (aapt2 accepts them): <id name=".."/>
# tags, android: attrs re-declared with a format, and @id/ references to ids defined later.
find "$x" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find "$x" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

assets=(); [ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay -0 mp3 \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" "${assets[@]}" \
  -I "$fw" --extra-packages "${pkgs#:}" -J "$gen.new" -F "$target/resources.ap_"

# R fields are constants that javac/kotlinc inline: when any id (or the AAR set) changed, drop all
# compiled classes so that the compile phases rebuild everything.
ls "$target/aar" > "$gen.new/aars.txt" 2>/dev/null || true
if ! diff -rq "$gen.new" "$gen" >/dev/null 2>&1; then rm -rf "$classes" "$target/test-classes"; fi
rm -rf "$gen"; mv "$gen.new" "$gen"; mkdir -p "$classes"

for d in "$x"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes"; done
done
# SmartRefreshLayout's AARs are built against the support library: renamed to androidx as Android's jetifier does
java "$(dirname "$0")/Jetify.java" "$classes/com/scwang"
"${JAVAC:-javac}" -nowarn -encoding UTF-8 -d "$classes" $(find "$gen" -name R.java)
rm -rf "$target/aar"   # copy-dependencies refills it next build; no stale versions linger
