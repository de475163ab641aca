package j6

// The standard library's string functions under short names.
object n {
    fun G0(count: Int, text: String) = text.drop(count)

    fun H0(count: Int, text: String) = text.dropLast(count)
}
