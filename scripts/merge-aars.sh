#!/bin/sh
# Unzips the classes (classes.jar and libs/*.jar) of every AAR in $1 into the class folder $2.
set -e
aars=$1; out=$2; tmp=$(mktemp -d)
mkdir -p "$out"
# already merged from these same AARs: nothing to do
if [ -f "$out/.merged" ] && [ -z "$(find "$aars" -name '*.aar' -newer "$out/.merged")" ]; then exit 0; fi
for aar in "$aars"/*.aar; do
  rm -rf "$tmp"/*
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' \
      'META-INF/versions/*' -d "$out"
  done
done
rm -rf "$tmp"
touch "$out/.merged"
