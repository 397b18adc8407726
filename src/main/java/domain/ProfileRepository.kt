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
}
