/* Stand-in for the game engine's FMOD event library (libfmodevent), which the engine classes load
 * before libGame. Nothing in Java calls into it, so this library is empty. */
