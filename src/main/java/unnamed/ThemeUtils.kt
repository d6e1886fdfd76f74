@file:JvmName("ThemeUtils")

package unnamed
