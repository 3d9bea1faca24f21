// Stand-in for the companions of OkHttp's Conscrypt and BouncyCastle socket adapters, merged by the
// shrinker into a class that takes a kind; their callers only build them.
package net

class SocketAdapterCompanion(val kind: Int, val arg: Int)
