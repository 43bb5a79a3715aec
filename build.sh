#!/bin/sh
# Builds the app and runs every test: installs what the build needs from Debian when it is missing
# (aapt, the framework resources aapt links against, unzip), then runs Maven. Extra arguments go to Maven.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
   || ! command -v unzip >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
if [ $# -eq 0 ]; then set -- test; fi
exec mvn -B "$@"
