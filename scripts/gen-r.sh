#!/bin/sh
# One aapt run over the app's resources and every AAR's: R.java for the app and each library package,
# and the binary resources (resources.ap_) that Robolectric reads.
# Usage: gen-r.sh <aar dir> <work dir> <manifest> <res dir> <R source dir> <resources.ap_>
set -e
aars=$1; work=$2; manifest=$3; res=$4; rdir=$5; apk=$6
rm -rf "$work" "$rdir"; mkdir -p "$work" "$rdir"
set --
pkgs=""
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$work/$name"
  unzip -q -o "$aar" 'res/*' 'AndroidManifest.xml' -d "$work/$name" 2>/dev/null || true
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  if [ -d "$work/$name/res" ] && [ -n "$(ls -A "$work/$name/res")" ]; then
    # aapt 1 knows neither <id name="x"/> shorthand nor android:lStar (API 31; framework-res is API 29)
    find "$work/$name/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    set -- "$@" -S "$work/$name/res"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -S "$res" "$@" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" -F "$apk" \
  --extra-packages "$(echo "$pkgs" | sed 's/^://')"
# core's ColorStateListItem styleable lost its android:lStar entry above; give every R the field,
# pointing at core's own lStar attribute, as ResourcesCompat reads it.
for r in $(find "$rdir" -name R.java); do
  idx=$(sed -n 's/.*int ColorStateListItem_lStar = \([0-9]*\);.*/\1/p' "$r" | head -1)
  [ -n "$idx" ] && sed -i "s/\(public static final int ColorStateListItem_lStar = $idx;\)/\1\n        public static final int ColorStateListItem_android_lStar = $idx;/" "$r"
done
exit 0
