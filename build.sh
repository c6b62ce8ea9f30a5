#!/usr/bin/env bash
# Installs Debian's aapt2 (package aapt) and the API-29 framework resources if missing, then builds and tests.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt2 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B "$@" test
