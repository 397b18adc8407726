package domain

import app.model.DocumentMetadata

/**
 * The profiles (schema Profile): the personal one and the companies'.
 */
interface ProfileRepository {
    fun save(uuid: DocumentMetadata): DocumentMetadata
    fun findFirst(): DocumentMetadata?
    fun findAll(): List<DocumentMetadata>
    fun findByUuid(username: String): DocumentMetadata?
    fun findAllArchived(): List<DocumentMetadata>

    /** The profile with this uuid (the folder repository's name for findByUuid). */
    fun findProfile(uuid: String): DocumentMetadata? = findByUuid(uuid)

    /** The personal profile (the profile loader's name for findFirst). */
    fun getProfile(): DocumentMetadata? = findFirst()
}
