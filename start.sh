#!/bin/bash
# Builds the app, then runs it in Robolectric with the API server stand-in, driven by typed commands.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start-cp.txt
GRAPHICS=""
[ "$(uname -m)" = x86_64 ] && GRAPHICS="-Drobolectric.graphicsMode=NATIVE"
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
    $GRAPHICS -cp "target/test-classes:target/classes:$(cat target/start-cp.txt)" \
    org.junit.runner.JUnitCore com.torlazo.lewen.AppLauncher
