#!/usr/bin/env bash
# Unpacks the support-library AARs that Maven copied to target/aars, puts their classes on the
# class path (target/classes; androidx.test's into target/test-classes) and builds R and the
# resource package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
for f in $(find $t/aars -name '*.aar'); do
  rel=${f#$t/aars/}
  d=$t/aar/$(dirname "$rel" | tr / .)
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
done
for j in $(find $t/aar -name '*.jar'); do
  case "$j" in
    */androidx.test.*) unzip -qo "$j" -d $t/test-classes -x 'META-INF/*' ;;
    *) unzip -qo "$j" -d $t/classes -x 'META-INF/*' ;;
  esac
done
res=()
for r in $t/aar/com.android.support.*/res; do [ -d "$r" ] && res+=(-S "$r"); done
mkdir -p $t/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A $t/assets \
  -J $t/generated-sources/r -F $t/app.ap_ \
  --extra-packages com.bridarex.library:android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.transition:android.support.v7.cardview
