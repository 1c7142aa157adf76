package app.report

/**
 * Newest timestamp first; a null timestamp on o1 always sorts it first.
 */
object TimestampComparator : Comparator<ReportItem> {
    override fun compare(o1: ReportItem, o2: ReportItem): Int {
        if (o1.timestamp == null) return -1
        return if (o2.timestamp == null) 1 else o2.timestamp!!.compareTo(o1.timestamp!!)
    }
}
