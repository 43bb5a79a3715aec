#!/bin/sh
# Regenerates aar-classes/pom.xml from tools/roots.txt (needs python3 and Maven's network access).
set -e
cd "$(dirname "$0")/.."
list=$(python3 tools/gen-aar-bom.py tools/roots.txt)
{
  sed -n '1,/<!-- BEGIN GENERATED -->/p' aar-classes/pom.xml
  printf '%s\n' "$list"
  sed -n '/<!-- END GENERATED -->/,$p' aar-classes/pom.xml
} > aar-classes/pom.xml.new
mv aar-classes/pom.xml.new aar-classes/pom.xml
