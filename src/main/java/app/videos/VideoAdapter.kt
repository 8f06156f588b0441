package app.videos

import app.adapters.multi.MultiTypeAdapter

/** The virtual classes' list of videos: the shared adapter in its video mode. */
typealias VideoAdapter = MultiTypeAdapter
