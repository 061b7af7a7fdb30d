#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AAR dependencies that Maven copied into target/aars
# (and target/aars-test), and makes the R classes and the resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
T=target
rm -rf $T/aar-x $T/r
mkdir -p $T/aar-x $T/r $T/classes $T/test-classes
res=()
pkgs=(com.hzbx.fastmail.ydtwlkd.express com.hzbx.fastmail.ydtwlkd.base)
for a in $T/aars/*.aar $T/aars-test/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  out=$T/classes; [[ $a == $T/aars-test/* ]] && out=$T/test-classes
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $out; fi
  done
  [[ $a == $T/aars-test/* ]] && continue
  if [ -d "$d/res" ]; then
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I $FW -J $T/r -F $T/app-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
