#!/bin/sh
# Starts the app as a user would: builds, starts the stub backend on 127.0.0.1, launches the
# launcher activity under Robolectric and follows every screen it opens until the app rests.
# Prints each screen; saves a PNG of the last one to target/last-screen.png where Robolectric's
# native graphics run (x86_64 Linux; its native library has no Arm build).
cd "$(dirname "$0")/.."
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
exec mvn -B -q test -Dtest=AppStartRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.jvm.args="-Drobolectric.graphicsMode=$mode" "$@"
