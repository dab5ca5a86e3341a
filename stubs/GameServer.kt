/*
 * Stand-in for the Find my Stones game server, which cannot be had here. It is not the real
 * server: a small in-memory HTTP server on this machine with exactly the endpoints that the app's
 * ApiService calls, written from those calls and the app's response models. Every reply is
 * computed from what it was sent. Tests start it in-process; the README's start command starts it
 * for the app run in Robolectric.
 */
package com.ralvalix.cariereapp.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class GameServer {

    class Question(
        val id: Int,
        val text: String,
        val type: String,
        val options: List<String>?,
        val answer: String,
        val stones: Int,
        val time: Int,
        val disclaimer: String
    )

    class Player(val authMethod: String, val key: String) {
        var mail = ""
        var screenName = ""
        var deviceToken = ""
        var imageUrl = ""
        var score = 0
        val answers = LinkedHashMap<Int, String>()
    }

    val questions = listOf(
        Question(1, "Which language is this app mostly written in?", "select",
            listOf("Java", "Kotlin", "Swift"), "Kotlin", 10, 30, "Pick one answer."),
        Question(2, "Name the planet we live on.", "text", null, "Earth", 20, 60,
            "Letter case does not matter."),
        Question(3, "How many minutes are in an hour?", "select",
            listOf("60", "100", "24"), "60", 5, 20, "Pick one answer.")
    )

    /** Keyed by auth_method + ":" + key, in the order the players registered. */
    val players = LinkedHashMap<String, Player>()

    /** Activities, oldest first; each is a list of {fragment, color} pieces. */
    val events = ArrayList<List<Map<String, String>>>()

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): GameServer {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
        return this
    }

    @Synchronized
    fun reset() {
        players.clear()
        events.clear()
    }

    private fun handle(exchange: HttpExchange) {
        val query = parse(exchange.requestURI.rawQuery)
        val params = query + parse(String(exchange.requestBody.readBytes(), Charsets.UTF_8))
        val route = exchange.requestMethod + " " + exchange.requestURI.path
        val key = params["key"].orEmpty()
        val reply: Pair<Int, Map<String, Any?>> = when {
            route !in ROUTES -> 404 to mapOf("status" to "error", "message" to "No such endpoint: $route")
            key.isEmpty() -> 401 to mapOf("status" to "error", "message" to "Sign in first: no player key was sent")
            route == "PUT /user" -> 200 to profile(register(params))
            else -> {
                val player = players[params["auth_method"] + ":" + key]
                when {
                    player == null && route == "GET /user" -> 200 to mapOf("status" to "error", "error" to "Unknown player")
                    player == null -> 403 to mapOf("status" to "error", "message" to "Unknown player")
                    route == "GET /user" -> 200 to profile(player)
                    route == "GET /question" -> 200 to question(player, params["id"])
                    route == "POST /question" -> 200 to answer(player, params["id"], params["answer"].orEmpty())
                    route == "GET /leaderboard" -> 200 to mapOf("status" to "ok", "leaderboard" to ranked()
                        .take(params["lenght"]?.toIntOrNull() ?: players.size)
                        .map { mapOf("screen_name" to it.screenName, "score" to it.score, "image" to it.imageUrl) })
                    else -> 200 to mapOf("status" to "ok", "activities" to events.reversed()
                        .take(params["length"]?.toIntOrNull() ?: events.size))
                }
            }
        }
        val body = gson.toJson(reply.second).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.first, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun register(params: Map<String, String>): Player {
        val id = params["auth_method"] + ":" + params["key"]
        val player = players[id] ?: Player(params["auth_method"].orEmpty(), params["key"].orEmpty()).also {
            players[id] = it
            event(params["screen_name"] ?: "A new player", " joined the game")
        }
        params["mail"]?.let { player.mail = it }
        params["screen_name"]?.let { player.screenName = it }
        params["device_token"]?.let { player.deviceToken = it }
        params["image_url"]?.let { player.imageUrl = it }
        return player
    }

    private fun ranked() = players.values.sortedByDescending { it.score }

    private fun profile(player: Player) = mapOf(
        "status" to "ok",
        "score" to player.score,
        "position" to 1 + players.values.count { it.score > player.score },
        "total_user_count" to players.size,
        "asked" to player.answers.size.toString(),
        "total" to questions.size,
        "qr_code" to "stones:${player.authMethod}:${player.key}",
        "pending" to (questions.firstOrNull { it.id !in player.answers }?.id ?: -1)
    )

    private fun question(player: Player, id: String?): Map<String, Any?> {
        val q = questions.firstOrNull { it.id.toString() == id }
            ?: return mapOf("status" to "error", "error" to "Unknown question")
        return mapOf("question" to q.text, "type" to q.type, "options" to q.options, "time" to q.time,
            "disclaimer" to q.disclaimer, "score" to player.score)
    }

    private fun answer(player: Player, id: String?, answer: String): Map<String, Any?> {
        val q = questions.firstOrNull { it.id.toString() == id }
            ?: return mapOf("status" to "error", "error" to "Unknown question")
        if (q.id in player.answers) return mapOf("status" to "ok", "message" to "This question was already answered")
        player.answers[q.id] = answer
        val right = answer.trim().equals(q.answer, ignoreCase = true)
        if (right) player.score += q.stones
        val what = if (right) " found ${q.stones} Stones" else " missed a question"
        event(player.screenName, what)
        return mapOf("status" to "ok", "message" to if (right) "Right answer! You got ${q.stones} Stones" else "Wrong answer, no Stones this time")
    }

    private fun event(name: String, what: String) {
        events.add(listOf(mapOf("fragment" to name, "color" to "FF8C00"), mapOf("fragment" to what, "color" to "000000")))
    }

    private fun parse(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { pair ->
            val parts = pair.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }

    companion object {
        private val ROUTES = setOf("PUT /user", "GET /user", "GET /question", "POST /question",
            "GET /leaderboard", "GET /events/list")
    }
}
