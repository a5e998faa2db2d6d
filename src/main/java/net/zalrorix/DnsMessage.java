/*
 * Parses a raw DNS message held in an array-backed ByteBuffer. parse checks the size, reads the
 * twelve-byte header, rejects implausible counts, and then reads the questions and each answer,
 * authority and additional record in wire order from the same buffer. readName decodes the
 * length-prefixed labels of a name and follows compression pointers back into earlier parts of the
 * message. If the message is too short for the declared content, the ByteBuffer reads throw and
 * parse does not return null.
 */
package net.zalrorix;

import java.nio.ByteBuffer;

public class DnsMessage {
    public DnsResourceRecord[] additionals;
    public DnsResourceRecord[] answers;
    public DnsResourceRecord[] authorities;
    public DnsHeader header;
    public int length;
    public DnsQuestion[] questions;

    public static String readName(ByteBuffer buffer, int offset) {
        return readName(buffer, offset, Integer.MAX_VALUE);
    }

    private static String readName(ByteBuffer buffer, int offset, int pointerBound) {
        StringBuilder name = new StringBuilder();
        int len = 0;
        while (buffer.hasRemaining() && (len = buffer.get() & 255) > 0) {
            // a compression pointer continues the name elsewhere in the message
            if ((len & 192) == 192) {
                // Index of the pointer's first byte relative to offset; the minus one steps back
                // over the length byte just read.
                int pointerStart = buffer.arrayOffset() + buffer.position() - 1 - offset;
                int pointer = (len & 63) << 8;
                // The low six bits of the first byte and all of the next byte form a 14-bit
                // offset; for example, bytes 0xC0 0x0C give a target of 12.
                int target = pointer | (buffer.get() & 255);
                byte[] array = buffer.array();
                int end = buffer.arrayOffset() + buffer.limit();
                // a pointer may only refer to data before itself and before any earlier pointer target
                if (target >= Math.min(pointerStart, pointerBound) || target + offset >= end) {
                    return name.toString();
                }
                ByteBuffer newBuffer = ByteBuffer.wrap(array, target + offset, end - (target + offset));
                // Passing target as the new bound makes each hop point strictly earlier, so every
                // chain ends. For example, a pointer at 40 leading to 30 is followed, but a
                // pointer at 32 leading to 35 stops there, because 35 is not below 30.
                return name.append(readName(newBuffer, offset, target)).toString();
            }
            while (len > 0 && buffer.hasRemaining()) {
                name.append((char) (buffer.get() & 255));
                len--;
            }
            name.append('.');
        }
        // Drops the dot after the last label. If the buffer ran out in the middle of a label, len
        // stays positive and that dot is kept.
        if (len == 0 && name.length() > 0) {
            name.deleteCharAt(name.length() - 1);
        }
        return name.toString();
    }

    public static DnsMessage parse(ByteBuffer buffer) {
        // Twelve bytes is the fixed header size, and messages over 512 bytes, the classic UDP DNS
        // limit, are refused as well.
        if (buffer.limit() < 12) {
            return null;
        }
        if (buffer.limit() > 512) {
            return null;
        }
        DnsMessage r = new DnsMessage();
        r.length = buffer.limit();
        int start = buffer.arrayOffset() + buffer.position();
        DnsHeader header = new DnsHeader(buffer.array(), start);
        header.transactionId = buffer.getShort();
        // flags
        buffer.getShort();
        header.questionCount = buffer.getShort();
        header.answerCount = buffer.getShort();
        header.authorityCount = buffer.getShort();
        short additRRs = buffer.getShort();
        r.header = header;
        short questionCount = header.questionCount;
        // The counts are signed shorts, so wire values of 32768 and above read as negative and are
        // rejected too; these caps bound the array sizes before allocation.
        if (questionCount > 2 || questionCount < 0) {
            return null;
        }
        short answerCount = header.answerCount;
        if (answerCount > 50 || answerCount < 0) {
            return null;
        }
        short authorityCount = header.authorityCount;
        if (authorityCount > 50 || additRRs > 50 || authorityCount < 0 || additRRs < 0) {
            return null;
        }
        r.questions = new DnsQuestion[questionCount];
        r.answers = new DnsResourceRecord[answerCount];
        r.authorities = new DnsResourceRecord[authorityCount];
        r.additionals = new DnsResourceRecord[additRRs];
        for (int i = 0; i < r.questions.length; i++) {
            DnsQuestion question = new DnsQuestion();
            // Offsets are in backing-array coordinates, so they index header.data directly.
            question.startOffset = buffer.position() + buffer.arrayOffset();
            question.name = readName(buffer, buffer.arrayOffset());
            question.type = buffer.getShort();
            question.qclass = buffer.getShort();
            question.length = (buffer.position() + buffer.arrayOffset()) - question.startOffset;
            r.questions[i] = question;
        }
        for (int i = 0; i < r.answers.length; i++) {
            r.answers[i] = DnsResourceRecord.parse(buffer);
        }
        for (int i = 0; i < r.authorities.length; i++) {
            r.authorities[i] = DnsResourceRecord.parse(buffer);
        }
        for (int i = 0; i < r.additionals.length; i++) {
            r.additionals[i] = DnsResourceRecord.parse(buffer);
        }
        return r;
    }
}
