#!/bin/sh
# Builds the mod and starts the stand-in game with it. The game reads its input lines from
# standard input, for example: ./start.sh < sample-input.txt
set -e
cd "$(dirname "$0")"
mvn -q -B compile < /dev/null >&2
exec java -Dgame.dir=run -cp "target/classes:$(cat target/classpath.txt)" net.minecraft.client.main.Main
