// Stand-in for the app's backend: the DIY area. Each user's DIY companions live in memory (in
// User.data); the list is paged and every answer is computed from that list.
package backend

import java.util.concurrent.atomic.AtomicLong

/** A DIY companion the backend keeps for a user. Fields are mutable so that tests can set them. */
class DiyCompanion(
    val id: Long,
    @Volatile var name: String,
    @Volatile var desc: String = "",
    /** public companions can't be deleted */
    @Volatile var isPublic: Boolean = false,
    /** false: no share page (the app hides the share entry) */
    @Volatile var shareable: Boolean = true,
)

/** One user's DIY companions, newest first, and how many the user may have. */
class DiyStore {
    val companions: MutableList<DiyCompanion> = java.util.Collections.synchronizedList(ArrayList())

    @Volatile var limit: Int = DEFAULT_DIY_LIMIT

    fun isLimit(): Boolean = companions.size >= limit

    /** Adds a companion on top of the list and returns it. */
    fun add(name: String, desc: String = "", isPublic: Boolean = false, shareable: Boolean = true): DiyCompanion =
        DiyCompanion(diyIds.incrementAndGet(), name, desc, isPublic, shareable).also { companions.add(0, it) }
}

const val DEFAULT_DIY_LIMIT = 10
private val diyIds = AtomicLong(500)

/**
 * The DIY companions of [user]. A user's list starts with three made-up ones (the newest first: a
 * private one, a public one, one without a share page); tests clear or refill it as they need.
 */
fun diyStore(user: User): DiyStore = user.area("diy") {
    DiyStore().apply {
        add("林深", "温柔的大学学长，喜欢摄影", shareable = false)
        add("苏晚", "活泼开朗的插画师", isPublic = true)
        add("陆沉", "沉稳可靠的医生")
    }
}

fun diyRoutes(server: StubBackend) {
    // A page of the user's companions: ?page (1-based) &size. hasMore: a later page has items;
    // isLimit: the user can make no more.
    server.get("/v1/diy/list") { req ->
        val store = diyStore(req.requireUser())
        val page = req.intParam("page", 1).coerceAtLeast(1)
        val size = req.intParam("size", 10).coerceIn(1, 100)
        val all = synchronized(store.companions) { store.companions.toList() }
        val from = ((page - 1) * size).coerceAtMost(all.size)
        val to = (from + size).coerceAtMost(all.size)
        mapOf(
            "list" to all.subList(from, to).map { diyJson(req.server, it) },
            "page" to page,
            "size" to size,
            "total" to all.size,
            "hasMore" to (to < all.size),
            "limit" to store.limit,
            "isLimit" to store.isLimit(),
        )
    }

    // Deletes one of the user's companions: {"id"}. A public one is refused.
    server.post("/v1/diy/delete") { req ->
        val store = diyStore(req.requireUser())
        val id = req.requireParam("id").toDoubleOrNull()?.toLong()
            ?: throw ApiError(ApiError.BAD_PARAMS, "id 无效")
        synchronized(store.companions) {
            val item = store.companions.firstOrNull { it.id == id }
                ?: throw ApiError(ApiError.NOT_FOUND, "角色不存在")
            if (item.isPublic) throw ApiError(ApiError.BAD_PARAMS, "公开的角色不能删除")
            store.companions.remove(item)
        }
        mapOf("id" to id, "total" to store.companions.size, "isLimit" to store.isLimit())
    }
}

/** A companion as the app's DiyBean reads it. */
private fun diyJson(server: StubBackend, c: DiyCompanion): Map<String, Any?> = mapOf(
    "id" to c.id,
    "name" to c.name,
    "desc" to c.desc,
    "isPublic" to c.isPublic,
    "shareInfo" to mapOf(
        "url" to if (c.shareable) server.url("/h5/share/diy?id=${c.id}") else null,
        "bgImg" to "/upload/diy/${c.id}.png",
    ),
)
