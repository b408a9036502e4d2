#!/bin/sh
# Stands in for the cross-sell server that CongratulationFragment asks for its list of apps
# (https://samplestudio.example/api/apps_v2.json, which can't be had): serves apps_v2.json and
# icon.png from this folder on 127.0.0.1 (port $1, default 8765; the icons in apps_v2.json name 8765).
# Point a run at it with the system property crosssell.url, e.g.
#   mvn -B -o test -Dcrosssell.url=http://127.0.0.1:8765/apps_v2.json
# Without it (or with no server) the pager shows the social page only.
cd "$(dirname "$0")" && exec python3 -m http.server "${1:-8765}" --bind 127.0.0.1
