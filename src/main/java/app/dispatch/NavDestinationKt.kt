package app.dispatch

import androidx.navigation.NavDestination

// True when this destination or any of its parents has the given id.
internal fun NavDestination.hasDestinationId(destinationId: Int): Boolean {
    // Walks up the parents; the sequence ends at the root, whose parent is null.
    return generateSequence(this) { it.parent }.any { it.id == destinationId }
}
