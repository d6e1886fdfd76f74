#!/bin/bash
# Unpacks the AAR dependencies, puts their classes on the compile classpath and makes R.java and
# the resource apk (target/resources.ap_) with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-res
framework=/usr/share/android-framework-res/framework-res.apk
ress=()
pkgs=()
for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  case "$aar" in
    */test/*) out=$T/test-classes ;;
    *) out=$T/classes ;;
  esac
  [ -f "$dir/classes.jar" ] && (cd $out && unzip -q -o "$OLDPWD/$dir/classes.jar")
  case "$aar" in */test/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 rejects <id name="x"/> and format on android: attributes inside a declare-styleable.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    ress+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
# aapt1 rejects a forward @id/x: declare every @+id of the libraries in one overlay.
ids=$T/aar-res/_ids/res/values
mkdir -p $ids
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' $T/aar-res/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    while read -r id; do echo "<item type=\"id\" name=\"$id\"/>"; done
  echo '</resources>'
} > $ids/ids.xml
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $framework \
  -S src/main/res "${ress[@]}" -S $T/aar-res/_ids/res $( [ -d src/main/assets ] && echo -A src/main/assets) \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
