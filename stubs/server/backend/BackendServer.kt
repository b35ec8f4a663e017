// Backend stand-in (test source root): a small working HTTP server that plays the app's backend
// on a loopback port, for the tests and for running the app against it. It serves every endpoint
// of the app's Retrofit interfaces (products, features, stores, location search, upload URLs and
// the uploaded images, coupons, surveys, logs, token registration, attribution, orders) from
// in-memory state seeded from seed.json beside this file. Not the real backend; nothing here is
// shipped. Start it with: mvn -B -q test-compile exec:java -Dexec.classpathScope=test
//   -Dexec.mainClass=backend.BackendServerKt [-Dbackend.port=8080]
package backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

@Suppress("UNCHECKED_CAST")
class BackendServer(seedFile: File = File(System.getProperty("backend.seed", "stubs/server/backend/seed.json"))) {

    /** An answer that ends a request early: an HTTP status and its body. */
    class HttpFailure(val status: Int, val body: Any?) : Exception(body.toString())

    private val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)
    private val seed = json.fromJson(seedFile.readText()) as Map<String, Any?>

    private val products = seed.list("products")
    private val stores = seed.list("stores")
    private val coupons = seed.list("coupons")
    private val orderStatuses = seed["orderStatuses"] as List<String>

    /** Uploaded images by storage key, with their MIME type. */
    class Upload(val hash: String, val size: Int, val mimeType: String, var bytes: ByteArray? = null)

    val uploads = ConcurrentHashMap<String, Upload>()
    val orders = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    val logs = CopyOnWriteArrayList<Map<String, Any?>>()
    val tokens = ConcurrentHashMap<String, Map<String, Any?>>()
    val attributions = CopyOnWriteArrayList<Map<String, Any?>>()

    private var server: HttpServer? = null
    val port: Int get() = server!!.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Starts on the loopback interface; port 0 picks a free one. */
    fun start(port: Int = 0): BackendServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            val query = parseQuery(ex.requestURI.rawQuery)
            val method = ex.requestMethod
            val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port") + "/"
            val device = ex.requestHeaders.getFirst("quarera-deviceId") ?: ""
            val result: Any? = when {
                method == "GET" && path == listOf("products") -> mapOf("products" to products, "groups" to seed["groups"])
                method == "GET" && path == listOf("features") -> mapOf("features" to seed["features"])
                method == "GET" && path == listOf("stores") -> findStores(query)
                method == "GET" && path.size == 2 && path[0] == "stores" -> storeDto(findStore(path[1]), query["products"].orEmpty())
                method == "GET" && path == listOf("actions", "autocomplete", "location") -> searchLocations(query)
                method == "GET" && path == listOf("upload", "urls") -> uploadUrl(query, base)
                method == "PUT" && path.size == 2 && path[0] == "uploads" -> receiveUpload(path[1], ex.requestBody.readBytes())
                method == "GET" && path.size == 2 && path[0] == "uploads" -> return serveUpload(ex, path[1])
                method == "POST" && path.size == 3 && path[0] == "coupons" && path[2] == "apply" -> applyCoupon(path[1], body(ex))
                method == "GET" && path == listOf("surveys") -> mapOf("surveys" to seed["surveys"])
                method == "POST" && path == listOf("logs") -> receiveLogs(body(ex))
                method == "POST" && path == listOf("actions", "register") -> registerToken(device, body(ex))
                method == "POST" && path == listOf("actions", "attribute") -> attribute(device, body(ex))
                method == "GET" && path == listOf("orders") -> orderHistory(device, base)
                method == "GET" && path.size == 2 && path[0] == "orders" -> orderDetails(findOrder(path[1]), base)
                method == "PUT" && path.size == 2 && path[0] == "orders" -> putOrder(path[1], device, body(ex), base)
                method == "PUT" && path.size == 3 && path[0] == "orders" && path[2] == "status" -> updateStatus(findOrder(path[1]), body(ex))
                else -> throw HttpFailure(404, "no endpoint $method /${path.joinToString("/")}")
            }
            if (result == null) respond(ex, 204, null) else respond(ex, 200, result)
        } catch (e: HttpFailure) {
            respond(ex, e.status, e.body)
        } catch (e: Exception) {
            respond(ex, 500, "server error: $e")
        }
    }

    // ---- catalogue, stores, places

    private fun findStores(query: Map<String, List<String>>): Map<String, Any?> {
        val wanted = query["products"].orEmpty()
        val lat = query["latitude"]?.firstOrNull()?.toDoubleOrNull()
        val lon = query["longitude"]?.firstOrNull()?.toDoubleOrNull()
        val supporting = stores.filter { supports(it, wanted) }
        val sorted = if (lat == null || lon == null) supporting.sortedBy { it["name"] as String }
        else supporting.sortedBy { distanceKm(lat, lon, it) }
        return mapOf("stores" to sorted.map { storeDto(it, wanted) })
    }

    private fun findStore(id: String) = stores.firstOrNull { it["id"] == id } ?: throw HttpFailure(404, "unknown store $id")

    private fun supports(store: Map<String, Any?>, productIds: List<String>) =
        (store.map("capabilities")["products"] as List<String>).containsAll(productIds)

    /** A store as the app reads it; a store that lacks a requested product answers "unavailable". */
    private fun storeDto(store: Map<String, Any?>, productIds: List<String>): Map<String, Any?> = mapOf(
        "id" to store["id"],
        "status" to if (supports(store, productIds)) store["status"] else "unavailable",
        "estimatedPickupTime" to System.currentTimeMillis() + (store["pickupHours"] as Double).toLong() * 3_600_000,
        "address" to store["address"],
        "coordinates" to store["coordinates"],
        "capabilities" to store["capabilities"],
        "brand" to store["brand"],
        "name" to store["name"],
    )

    private fun distanceKm(lat: Double, lon: Double, store: Map<String, Any?>): Double {
        val c = store.map("coordinates")
        val la1 = Math.toRadians(lat)
        val la2 = Math.toRadians(c["latitude"] as Double)
        val dLa = la2 - la1
        val dLo = Math.toRadians(c["longitude"] as Double - lon)
        val h = sin(dLa / 2).pow(2) + cos(la1) * cos(la2) * sin(dLo / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun searchLocations(query: Map<String, List<String>>): Map<String, Any?> {
        val q = query["query"]?.firstOrNull()?.trim().orEmpty()
        if (q.isEmpty()) throw HttpFailure(400, "query is required")
        val found = seed.list("places").filter {
            (it["name"] as String).contains(q, ignoreCase = true) || (it["zipCode"] as String).startsWith(q)
        }
        return mapOf("locations" to found.map { mapOf("name" to it["name"], "coordinates" to it["coordinates"]) })
    }

    // ---- uploads: content-addressed by the SHA-256 the app sends

    private fun uploadUrl(query: Map<String, List<String>>, base: String): Map<String, Any?> {
        val hash = query["hash"]?.firstOrNull()?.lowercase().orEmpty()
        val size = query["byteSize"]?.firstOrNull()?.toIntOrNull() ?: 0
        val mime = query["mimeType"]?.firstOrNull().orEmpty()
        if (!hash.matches(Regex("[0-9a-f]{64}"))) throw HttpFailure(400, "hash must be a SHA-256 in hex")
        if (size <= 0) throw HttpFailure(400, "byteSize must be positive")
        if (!mime.startsWith("image/")) throw HttpFailure(400, "only images can be uploaded")
        val key = "$hash.${mime.substringAfter('/')}"
        uploads.putIfAbsent(key, Upload(hash, size, mime))
        return mapOf("uploadableUrl" to base + "uploads/" + key, "storageKey" to key)
    }

    private fun receiveUpload(key: String, bytes: ByteArray): Any? {
        val upload = uploads[key] ?: throw HttpFailure(404, "no upload URL was issued for $key")
        if (bytes.size != upload.size) throw HttpFailure(400, "expected ${upload.size} bytes, got ${bytes.size}")
        if (sha256(bytes) != upload.hash) throw HttpFailure(400, "content does not match its hash")
        upload.bytes = bytes
        return null
    }

    private fun serveUpload(ex: HttpExchange, key: String) {
        val upload = uploads[key]
        val bytes = upload?.bytes
        if (upload == null || bytes == null) return respond(ex, 404, "no image $key")
        ex.responseHeaders.add("Content-Type", upload.mimeType)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    // ---- prices and coupons

    private fun product(id: String) = products.firstOrNull { it["id"] == id } ?: throw HttpFailure(400, "unknown product $id")

    /** The unit price of the tier that holds [count] prints of the product. */
    private fun unitPrice(product: Map<String, Any?>, count: Int): Double {
        val tiers = product.map("price")["tiers"] as List<Map<String, Any?>>
        return (tiers.firstOrNull { count >= (it["from"] as Double) && (it["to"] == null || count <= it["to"] as Double) }
            ?: tiers.last())["unitPrice"] as Double
    }

    /** One plus the order's extra copies. */
    private fun copies(order: Map<String, Any?>) = 1 + ((order["extraCopies"] as Double?)?.toInt() ?: 0)

    /** Prints per product: each item's quantity, times one plus the extra copies. */
    private fun counts(order: Map<String, Any?>): Map<String, Int> =
        order.list("items").groupBy { it["productId"] as String }
            .mapValues { (_, items) -> items.sumOf { quantity(it) } * copies(order) }

    private fun quantity(item: Map<String, Any?>): Int = when (val q = item["quantity"]) {
        is Double -> q.toInt()
        is String -> q.toIntOrNull() ?: throw HttpFailure(400, "bad quantity $q")
        else -> throw HttpFailure(400, "missing quantity")
    }

    private fun lineTotals(order: Map<String, Any?>) =
        counts(order).mapValues { (id, n) -> n * unitPrice(product(id), n) }

    /** The lines of one copy of the order, at the unit prices of all its prints: a coupon prices one copy (the app multiplies by the copies). */
    private fun copyTotals(order: Map<String, Any?>) = lineTotals(order).mapValues { it.value / copies(order) }

    private fun cents(v: Double) = round(v * 100) / 100

    /** The discount of [coupon] on [lines], or the reason it does not apply. */
    private fun discount(coupon: Map<String, Any?>, lines: Map<String, Double>): Double {
        val total = lines.values.sum()
        if (coupon["expired"] == true) throw IllegalStateException("This coupon has expired")
        val min = coupon["minTotal"] as Double
        if (total < min) throw IllegalStateException("Your order must be at least $%.2f to use this coupon".format(min))
        val eligible = (coupon["products"] as List<String>?)?.let { ids -> lines.filterKeys { it in ids }.values.sum() } ?: total
        if (eligible == 0.0) throw IllegalStateException("This coupon does not apply to the products of your order")
        val value = coupon["value"] as Double
        return cents(if (coupon["type"] == "percent") eligible * value / 100 else minOf(value, eligible))
    }

    private fun applyCoupon(code: String, order: Map<String, Any?>): Map<String, Any?> {
        val total = cents(copyTotals(order).values.sum())
        val price = mapOf("currency" to "USD", "total" to total)
        val coupon = coupons.firstOrNull { (it["code"] as String).equals(code.trim(), ignoreCase = true) }
            ?: throw HttpFailure(404, mapOf("orderPrice" to price, "errorMessage" to "Unknown coupon code"))
        val off = try {
            discount(coupon, copyTotals(order))
        } catch (e: IllegalStateException) {
            throw HttpFailure(400, mapOf("orderPrice" to price, "errorMessage" to e.message))
        }
        return mapOf(
            "coupon" to mapOf("code" to coupon["code"], "description" to coupon["description"]),
            "orderPrice" to price + ("discountedTotal" to cents(total - off)),
        )
    }

    // ---- surveys, logs, tokens, attribution

    private fun receiveLogs(body: Map<String, Any?>): Any? {
        val entries = body["logs"] as? List<Map<String, Any?>> ?: throw HttpFailure(400, Unit)
        if (entries.any { it["event"] !is String || it["timestamp"] !is Double }) throw HttpFailure(400, Unit)
        logs.addAll(entries)
        return null
    }

    private fun registerToken(device: String, body: Map<String, Any?>): Any? {
        val token = body["token"] as? String
        if (token.isNullOrBlank()) throw HttpFailure(400, "token is required")
        tokens[token] = mapOf("type" to body["type"], "token" to token, "device" to device)
        return null
    }

    private fun attribute(device: String, body: Map<String, Any?>): Any? {
        if (body["networkName"] !is String || body["trackerName"] !is String) throw HttpFailure(400, "networkName and trackerName are required")
        attributions.add(body + ("device" to device))
        return null
    }

    // ---- orders

    private fun findOrder(id: String) = orders[id] ?: throw HttpFailure(404, "unknown order $id")

    private fun assetUrl(base: String, key: String) = base + "uploads/" + key

    /** Places an order under the id the app chose; placing the same id twice is refused (400). */
    private fun putOrder(id: String, device: String, body: Map<String, Any?>, base: String): Map<String, Any?> {
        if (orders.containsKey(id)) throw HttpFailure(400, "order $id has already been placed")
        val store = stores.firstOrNull { it["id"] == body["storeId"] } ?: throw HttpFailure(400, "unknown store ${body["storeId"]}")
        val items = body.list("items")
        if (items.isEmpty()) throw HttpFailure(400, "an order needs items")
        val ids = items.map { it["productId"] as String }
        if (!supports(store, ids)) throw HttpFailure(400, "store ${store["id"]} does not print all of $ids")
        val lines = copyTotals(body)
        val coupon = (body["coupon"] as String?)?.takeIf { it.isNotBlank() }
            ?.let { c -> coupons.firstOrNull { (it["code"] as String).equals(c.trim(), ignoreCase = true) } }
        val off = coupon?.let { runCatching { discount(it, lines) }.getOrDefault(0.0) } ?: 0.0
        val now = System.currentTimeMillis()
        val order = mutableMapOf(
            "id" to id, "device" to device, "store" to store, "user" to body["user"], "items" to items,
            "extraCopies" to body["extraCopies"], "coupon" to coupon?.get("code"), "created" to now,
            "total" to cents(copies(body) * cents(cents(lines.values.sum()) - off)), "status" to "posted",
            "statuses" to mutableListOf(statusEntry("posted")),
        )
        orders[id] = order
        return mapOf(
            "id" to id,
            "user" to body["user"],
            "items" to items.map { item ->
                mapOf(
                    "productId" to item["productId"], "quantity" to quantity(item).toString(),
                    "assets" to item.list("assets").map { mapOf("url" to assetUrl(base, it["storageKey"] as String), "crop" to it["crop"]) },
                )
            },
        )
    }

    private fun statusEntry(status: String) = mapOf("status" to status, "date" to Instant.now().toString(), "errCode" to null, "errMessage" to null)

    private fun orderHistory(device: String, base: String) = mapOf(
        "orders" to orders.values.filter { it["device"] == device }.sortedByDescending { it["created"] as Long }.map { o ->
            mapOf(
                "id" to o["id"], "dateCreation" to o["created"], "status" to o["status"],
                "itemCount" to o.list("items").sumOf { quantity(it) },
                "price" to mapOf("currency" to "USD", "total" to o["total"]),
                "previewImages" to o.list("items").flatMap { it.list("assets") }.map { assetUrl(base, it["storageKey"] as String) },
            )
        }
    )

    private fun orderDetails(o: Map<String, Any?>, base: String): Map<String, Any?> {
        val store = o["store"] as Map<String, Any?>
        val user = o["user"] as Map<String, Any?>
        val counts = counts(o)
        return mapOf(
            "id" to o["id"], "dateCreation" to o["created"], "status" to o["status"],
            "estimatedPickupTime" to (o["created"] as Long) + (store["pickupHours"] as Double).toLong() * 3_600_000,
            "statuses" to o["statuses"],
            "price" to mapOf("currency" to "USD", "price" to o["total"]),
            "store" to mapOf(
                "id" to store["id"], "phoneNumber" to store["phoneNumber"], "status" to store["status"], "brand" to store["brand"],
                "name" to store["name"], "address" to store["address"], "coordinates" to store["coordinates"], "capabilities" to store["capabilities"],
            ),
            "user" to mapOf("email" to user["email"], "firstname" to user["firstName"], "lastname" to user["lastName"], "phoneNumber" to user["phoneNumber"]),
            "items" to o.list("items").map { item ->
                val product = product(item["productId"] as String)
                mapOf(
                    "productId" to product["id"], "unitPrice" to unitPrice(product, counts.getValue(product["id"] as String)),
                    "quantity" to quantity(item), "product" to mapOf("id" to product["id"], "labels" to product["labels"]),
                    "assets" to item.list("assets").map { a ->
                        val c = a["crop"] as Map<String, Any?>
                        mapOf(
                            "storageKey" to a["storageKey"], "url" to assetUrl(base, a["storageKey"] as String),
                            "croppedUrl" to assetUrl(base, a["storageKey"] as String) + "?crop=${c["x"]},${c["y"]},${c["w"]},${c["h"]}",
                            "crop" to c, "colors" to null,
                        )
                    },
                )
            },
        )
    }

    /** Moves an order on; a picked-up or permanently failed order is final, and statuses only go forward. */
    private fun updateStatus(o: MutableMap<String, Any?>, body: Map<String, Any?>): Map<String, Any?> {
        val status = body["status"] as? String
        if (status == null || status !in orderStatuses) throw HttpFailure(400, "unknown status $status")
        val current = o["status"] as String
        if (current == "picked_up" || current == "failed_permanently") throw HttpFailure(400, "order ${o["id"]} is already $current")
        if (status != "failed_permanently" && orderStatuses.indexOf(status) <= orderStatuses.indexOf(current)) {
            throw HttpFailure(400, "order ${o["id"]} cannot go from $current to $status")
        }
        o["status"] = status
        (o["statuses"] as MutableList<Map<String, Any?>>).add(statusEntry(status))
        return mapOf("id" to o["id"], "status" to status)
    }

    // ---- plumbing

    private fun body(ex: HttpExchange): Map<String, Any?> =
        try {
            json.fromJson(ex.requestBody.readBytes().toString(Charsets.UTF_8)) as Map<String, Any?>
        } catch (e: Exception) {
            throw HttpFailure(400, "body must be a JSON object")
        }

    private fun respond(ex: HttpExchange, status: Int, body: Any?) {
        val bytes = when (body) {
            null, Unit -> null
            is String -> body.toByteArray().also { ex.responseHeaders.add("Content-Type", "text/plain; charset=utf-8") }
            else -> json.toJson(body).toByteArray().also { ex.responseHeaders.add("Content-Type", "application/json") }
        }
        ex.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        ex.responseBody.use { out -> bytes?.let { out.write(it) } }
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }.groupBy({ it.first }, { it.second })

    private fun Map<String, Any?>.list(key: String) = (this[key] as List<Map<String, Any?>>?).orEmpty()
    private fun Map<String, Any?>.map(key: String) = this[key] as Map<String, Any?>

    companion object {
        fun sha256(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    }
}

/**
 * Runs the stand-in until the process is stopped, on the port of the first argument or of the
 * system property backend.port (default 8080).
 */
fun main(args: Array<String>) {
    val server = BackendServer().start((args.firstOrNull() ?: System.getProperty("backend.port", "8080")).toInt())
    println("Backend stand-in listening on ${server.baseUrl}")
}
