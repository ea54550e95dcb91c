package lessons

// A staff member; photo is a picture file name among the resources, such as "u01.jpg"
data class User(
    val surname: String,
    val name: String,
    val patronymic: String,
    val position: String,
    val photo: String
)
