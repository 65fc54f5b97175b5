#!/usr/bin/env bash
# Runs the command given with the goods server stand-in listening on 127.0.0.1:443, then stops it.
# Usage, from the project's root: bash stubs/goods-server/serve.sh mvn -B test
java stubs/goods-server/GoodsServer.java &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 150); do
	(exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
	kill -0 $server 2>/dev/null || exit 1
	sleep 0.2
done
"$@"
