/*
 * Holds a UserTwofaRepository assigned after construction; reading it earlier throws.
 */
package app.sync4

import app.repository.UserTwofaRepository

class TwofaHolder {
    lateinit var userTwofaRepository: UserTwofaRepository
}
